package androidx.test.ext.junit;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int WhiteBackgroundDialogTheme = 2132018151;
        public static final int WhiteBackgroundTheme = 2132018152;

        private style() {
        }
    }
}
