/*
 * Picks a share request's contact: its email when non-null, otherwise its phone, which must then
 * be non-null.
 */
package unnamed

import com.hikvision.hikconnect.convergence.http.bean.BatchShareRequest

object EntityEmailOrPhoneMapper : (BatchShareRequest) -> String {

    override fun invoke(entity: BatchShareRequest): String {
        return entity.email ?: entity.phone!!
    }
}
