// Stand-in for the Android support library's (v4) Fragment: only used as a variable type, so empty.
package android.support.v4.app;

/**
 * Empty here, unlike the support library's Fragment, which has a lifecycle and a view.
 */
public class Fragment
{
}
