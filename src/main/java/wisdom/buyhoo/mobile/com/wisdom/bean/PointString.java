/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

public class PointString {
}
