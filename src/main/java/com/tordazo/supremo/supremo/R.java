package com.tordazo.supremo.supremo;

public final class R {
    private R() {}

    public static final class attr {
        public static final int key_ad = 2130969182;
        public static final int layout_ad = 2130969196;
        public static final int load_auto = 2130969290;
        public static final int visibility_strategy = 2130969836;

        private attr() {}
    }

    public static final class drawable {
        public static final int bg_dialog_window = 2131232262;

        private drawable() {}
    }

    public static final class id {
        public static final int animation = 2131361882;
        public static final int button_ad = 2131361985;
        public static final int button_text = 2131361987;
        public static final int container = 2131362052;
        public static final int gone = 2131362223;
        public static final int image_app = 2131362257;
        public static final int invisible = 2131362302;
        public static final int media_content = 2131362369;
        public static final int nothing = 2131362490;
        public static final int rating = 2131362544;
        public static final int root_ad_view = 2131362563;
        public static final int text_description = 2131362717;
        public static final int text_header = 2131362722;

        private id() {}
    }

    public static final class layout {
        public static final int inter_load = 2131558506;
        public static final int native_view = 2131558507;

        private layout() {}
    }

    public static final class raw {
        public static final int loading_ad = 2131755012;
        public static final int test = 2131755015;

        private raw() {}
    }

    public static final class styleable {
        public static final int NativeView_key_ad = 0;
        public static final int NativeView_layout_ad = 1;
        public static final int NativeView_load_auto = 2;
        public static final int NativeView_visibility_strategy = 3;
        public static final int[] NativeView = {2130969182, 2130969196, 2130969290, 2130969836};

        private styleable() {}
    }
}
