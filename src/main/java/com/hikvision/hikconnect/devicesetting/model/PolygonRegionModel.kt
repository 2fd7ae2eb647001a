package com.hikvision.hikconnect.devicesetting.model

/**
 * The polygon regions of the motion detection page in view pixels: ids 1..n, each with its
 * corners and which corner is selected.
 */
class PolygonRegionModel {
    var regions: MutableList<Region> = ArrayList()

    class Region {
        var id = 0
        val regionId: Int get() = id
        var regionCoordinatesList = RegionCoordinatesList()

        class RegionCoordinatesList {
            var regionCoordinates: List<RegionCoordinates> = ArrayList()

            class RegionCoordinates {
                var x = 0f
                var y = 0f
                var selected = false
            }
        }
    }
}
