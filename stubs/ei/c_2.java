/*
 * Stand-in under the name the app calls: display options of the image loader, built by a_2 and
 * handed on to universal-image-loader's DisplayImageOptions.
 */
package ei;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static final class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** Reset the view before loading. */
        public a_2 d(boolean on) {
            builder.resetViewBeforeLoading(on);
            return this;
        }

        /** Cache in memory. */
        public a_2 a(boolean on) {
            builder.cacheInMemory(on);
            return this;
        }

        /** Cache on disk. */
        public a_2 b(boolean on) {
            builder.cacheOnDisk(on);
            return this;
        }

        /** Image while loading. */
        public a_2 b(int res) {
            builder.showImageOnLoading(res);
            return this;
        }

        /** Image for an empty address. */
        public a_2 d(int res) {
            builder.showImageForEmptyUri(res);
            return this;
        }

        /** Image when loading fails. */
        public a_2 c(int res) {
            builder.showImageOnFail(res);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
