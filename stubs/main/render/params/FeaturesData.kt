// Stand-in for FaceUnity's features data (a bundle and its parameters, for a beauty engine that is not rebuilt),
// in the package that render/params names.
package render.params

class FeaturesData(private val bundle: BundleBase?, private val param: Map<String, Any>) {
    fun getBundle(): BundleBase? = bundle

    fun getParam(): Map<String, Any> = param
}
