/*
 * Carries the list of a camera's cloud recordings in a V3 response beside its meta.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.cloud;

import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.sdk.cloud.CloudFile;

import java.util.List;

/**
 * Cloud recordings of a camera.
 */
public class CloudFilesResp extends BaseRespV3 {
    public List<CloudFile> files;
}
