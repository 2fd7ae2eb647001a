package com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.req;

import java.util.List;

/**
 * The motion detection regions of a camera: polygons whose corners lie on a 0..1000 grid, y
 * growing upward. The layout parts are created with the request, so a region list can be set at
 * once.
 */
public class SetMotionAreaReq {
    public MotionDetectionLayout motionDetectionLayout = new MotionDetectionLayout();

    public static class MotionDetectionLayout {
        public layout layout = new layout();

        public static class layout {
            public RegionList regionList;

            public static class RegionList {
                public List<Region> regions;

                public static class Region {
                    public int id;
                    public RegionCoordinatesList regionCoordinatesList;

                    public static class RegionCoordinatesList {
                        public List<RegionCoordinates> regionCoordinates;

                        public static class RegionCoordinates {
                            public int positionX;
                            public int positionY;
                        }
                    }
                }
            }
        }
    }
}
