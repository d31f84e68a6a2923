/*
 * Adapts a FeaturesData object by passing its bundle and parameters to the base controller's
 * two-argument loadControllerBundle.
 */
package com.faceunity.core.controller.u4ecau65e5u82b1u5f00u53c8u4e00u5e74

import com.faceunity.core.controller.BaseSingleController
import render.params.FeaturesData

internal class FeaturesDataController : BaseSingleController() {

    override fun loadControllerBundle(featuresData: FeaturesData) {
        loadControllerBundle(featuresData.getBundle(), featuresData.getParam())
    }
}
