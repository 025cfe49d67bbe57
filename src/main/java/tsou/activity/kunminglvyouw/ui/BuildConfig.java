package tsou.activity.kunminglvyouw.ui;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
