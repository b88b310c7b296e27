package android.content.pm;

/**
 * Stand-in for the hidden platform IPackageDataObserver.Stub: told when a package's data is removed.
 */
public abstract class a_2 extends IPackageDataObserver.Stub {
}
