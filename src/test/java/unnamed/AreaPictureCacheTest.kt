package unnamed

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AreaPictureCacheTest {

    /** The panel's areas are kept per user and panel; a known area takes the new state and keeps its cropped picture. */
    @Test
    fun savedAreasKeepTheirPictureWhenTheStateChanges() {
        AreaPictureCache.database = null
        val dao = AreaPictureCache.getDatabase(RuntimeEnvironment.getApplication()).areaPictureDao()
        // Room refuses the main thread: the app works on the io scheduler, and so does this test.
        Completable.fromAction {
            dao.save(listOf(AreaPicture("Q1", 1, null, picture = "/pics/area1.jpg", areaName = "Area 1")), "admin", "Q1")
            dao.saveAreas(listOf(SubsysInfo(1, SubStatusEnum.away, "Hall", alarm = true), SubsysInfo(2, SubStatusEnum.disarm, "Garage")), "admin", "Q1")
        }.subscribeOn(Schedulers.io()).blockingAwait()

        val areas = AreaPictureCache.queryAreaPictures("admin", "Q1").subscribeOn(Schedulers.io()).blockingFirst().sortedBy { it.areaId }
        assertEquals(listOf("Hall", "Garage"), areas.map { it.areaName })
        assertEquals(listOf("/pics/area1.jpg", null), areas.map { it.picture })
        assertEquals(listOf("away", "disarm"), areas.map { it.status })
        assertEquals(0, AreaPictureCache.queryAreaPictures("installer", "Q1").subscribeOn(Schedulers.io()).blockingFirst().size)
    }
}
