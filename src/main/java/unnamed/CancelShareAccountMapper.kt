/*
 * Maps a cancel-share entity to its account string, usable as a plain function value.
 */
package unnamed

import com.hikvision.hikconnect.convergence.http.bean.BatchCancelShareRequest

object CancelShareAccountMapper : (BatchCancelShareRequest.CancelShareEntity) -> String {
    override fun invoke(entity: BatchCancelShareRequest.CancelShareEntity): String = entity.account
}
