/*
 * Bundle carrying an optional int array; duplicate shares that same array.
 */
package render.params

class ArrayBundle(path: String, val values: IntArray?, name: String) : BundleBase(path, name) {
    override fun duplicate(): BundleBase {
        return ArrayBundle(this.path, this.values, this.name)
    }
}
