// Stand-in for the pre-AndroidX support Fragment: ARouter's route processor (1.5.2) looks this type up by
// name while it writes the route table. Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
