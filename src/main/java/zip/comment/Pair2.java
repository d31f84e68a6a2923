/*
 * Holds two untyped values that cannot be reassigned; callers cast both fields.
 */
package zip.comment;

public class Pair2 {
	public final Object first;
	public final Object second;
  public Pair2(Object first, Object second){
    this.first = first;
    this.second = second;
  }
}
