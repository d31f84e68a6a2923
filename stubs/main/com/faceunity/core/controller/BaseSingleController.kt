// Stand-in for FaceUnity's single-bundle controller (com.faceunity.core, a beauty engine, not rebuilt): it keeps
// the bundle and the parameters that it is asked to load; nothing renders them.
package com.faceunity.core.controller

import render.params.BundleBase
import render.params.FeaturesData

abstract class BaseSingleController {
    var bundle: BundleBase? = null
    var param: Map<String, Any> = emptyMap()

    abstract fun loadControllerBundle(featuresData: FeaturesData)

    fun loadControllerBundle(bundle: BundleBase?, param: Map<String, Any>) {
        this.bundle = bundle
        this.param = param
    }
}
