/*
 * Plain mutable pair of public int fields, width and height, with no checks.
 */
package unnamed;

public class Dimensions {

	public int width, height;

	public Dimensions() {
	}
}
