package android.content.pm;

/**
 * Stand-in for the hidden platform IPackageStatsObserver.Stub: told a package's sizes.
 */
public abstract class b extends IPackageStatsObserver.Stub {
}
