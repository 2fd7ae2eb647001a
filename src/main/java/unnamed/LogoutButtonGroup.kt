/*
 * Holds the logout button as a Group.
 */
package unnamed

import android.widget.Button
import com.hikvision.hikconnect.localmgt.main.groups.Group

class LogoutButtonGroup(var logoutButton: Button): Group(){
}
