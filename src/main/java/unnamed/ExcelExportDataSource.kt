/*
 * Builds the export API service once, at construction, from the factory's Retrofit and passes the
 * repository to the base data source.
 */
package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.ExcelExportApi
import com.ys.ezdatasource.BaseDataSource
import com.ys.ezdatasource.BaseRepository

class ExcelExportDataSource(repository: BaseRepository) : BaseDataSource(repository) {
    val api: ExcelExportApi = RetrofitFactory.getRetrofit().create(ExcelExportApi::class.java)


}
