/*
 * Holds a daylight-saving rule as month, week, weekday and hour enum values and converts it to and
 * from text of the form M<month>.<week>.<weekday>/<hour>. parse reverses toString: it splits the
 * text, matches each number against its enum's value and the hour text against DST_HOUR.des, and
 * returns null as soon as any part finds no match.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY

class DstRule(var month: DST_MONTH, var week: DST_WEEK, var weekDay: DST_WEEKDAY, var hour: DST_HOUR) {

    override fun toString(): String{
        // For month 12, week 5 and weekday 0 this builds "M12.5.0/" followed by the hour's des
        // text.
        return StringBuilder("M").append(month.value).append('.')
            .append(week.value).append('.')
            .append(weekDay.value).append('/')
            .append(hour.des)
            .toString()
    }

    companion object{
        fun parse(formatStr: String): DstRule?{
            // Exactly one slash is required; text with none or with several yields null.
            val split = formatStr.split("/")
            if(split.size != 2){
                return null
            }
            // M12.5.0/
            val ruleStr = split[0]
            // Drops the first character, expected to be the M, without checking it.
            val sub = ruleStr.substring(1)
            val ruleSplit = sub.split(".")
            if(ruleSplit.size != 3){
                return null
            }
            // A non-numeric field makes Integer.parseInt throw NumberFormatException instead of
            // returning null.
            val monthInt = Integer.parseInt(ruleSplit[0])
            var month: DST_MONTH? = null
            for (value in DST_MONTH.values()){
                if(value.value == monthInt){
                    month = value
                    break
                }
            }
            if(month == null){
                return null
            }
            val weekInt = Integer.parseInt(ruleSplit[1])
            var week: DST_WEEK? = null
            for( value in DST_WEEK.values()){
                if(value.value == weekInt){
                    week = value
                    break
                }
            }
            if(week == null){
                return null
            }
            val weekDayInt = Integer.parseInt(ruleSplit[2])
            var weekday: DST_WEEKDAY? =null
            for(value in DST_WEEKDAY.values()){
                if(value.value == weekDayInt){
                    weekday = value
                    break
                }
            }
            if(weekday == null){
                return null
            }

            val hourStr = split[1]

            var hour: DST_HOUR? = null
            for(value in DST_HOUR.values()){
                if(value.des == hourStr){
                    hour = value
                    break
                }
            }
            if(hour == null){
                return null
            }

            return DstRule(month, week, weekday, hour)
        }
    }
}
