// Stand-in for FaceUnity's bundle data (a beauty engine's resource file by path and name, not rebuilt), in the
// package that render/params names.
package render.params

abstract class BundleBase(val path: String, val name: String) {
    abstract fun duplicate(): BundleBase
}
