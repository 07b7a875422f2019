/* Stand-in for the page helper of the app's common library, which is not served; its users call
 * no member of it. */
package common.helper;

public class PageHelper {
}
