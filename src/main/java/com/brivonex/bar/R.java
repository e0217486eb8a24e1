package com.brivonex.bar;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int backButton = 2130903101;
        public static final int barStyle = 2130903139;
        public static final int drawableSize = 2130903509;
        public static final int leftBackground = 2130903765;
        public static final int leftColor = 2130903766;
        public static final int leftIcon = 2130903767;
        public static final int leftSize = 2130903768;
        public static final int leftTitle = 2130903769;
        public static final int lineColor = 2130903775;
        public static final int lineSize = 2130903777;
        public static final int lineVisible = 2130903779;
        public static final int rightBackground = 2130903979;
        public static final int rightColor = 2130903980;
        public static final int rightIcon = 2130903981;
        public static final int rightSize = 2130903982;
        public static final int rightTitle = 2130903983;
        public static final int title = 2130904216;
        public static final int titleColor = 2130904217;
        public static final int titleGravity = 2130904219;
        public static final int titleSize = 2130904226;
        public static final int titleStyle = 2130904227;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int bar_arrows_left_black = 2131165286;
        public static final int bar_arrows_left_white = 2131165287;

        private drawable() {
        }
    }

    public static final class id {
        public static final int light = 2131231074;
        public static final int night = 2131231197;
        public static final int ripple = 2131231298;
        public static final int transparent = 2131231486;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] TitleBar;
        public static final int TitleBar_android_drawablePadding = 0;
        public static final int TitleBar_android_paddingHorizontal = 1;
        public static final int TitleBar_android_paddingVertical = 2;
        public static final int TitleBar_backButton = 3;
        public static final int TitleBar_barStyle = 4;
        public static final int TitleBar_drawableSize = 5;
        public static final int TitleBar_leftBackground = 6;
        public static final int TitleBar_leftColor = 7;
        public static final int TitleBar_leftIcon = 8;
        public static final int TitleBar_leftSize = 9;
        public static final int TitleBar_leftTitle = 10;
        public static final int TitleBar_lineColor = 11;
        public static final int TitleBar_lineSize = 12;
        public static final int TitleBar_lineVisible = 13;
        public static final int TitleBar_rightBackground = 14;
        public static final int TitleBar_rightColor = 15;
        public static final int TitleBar_rightIcon = 16;
        public static final int TitleBar_rightSize = 17;
        public static final int TitleBar_rightTitle = 18;
        public static final int TitleBar_title = 19;
        public static final int TitleBar_titleColor = 20;
        public static final int TitleBar_titleGravity = 21;
        public static final int TitleBar_titleSize = 22;
        public static final int TitleBar_titleStyle = 23;

        static {
            TitleBar = new int[]{android.R.attr.drawablePadding, android.R.attr.paddingHorizontal, android.R.attr.paddingVertical, R.attr.backButton, R.attr.barStyle, R.attr.drawableSize, R.attr.leftBackground, R.attr.leftColor, R.attr.leftIcon, R.attr.leftSize, R.attr.leftTitle, R.attr.lineColor, R.attr.lineSize, R.attr.lineVisible, R.attr.rightBackground, R.attr.rightColor, R.attr.rightIcon, R.attr.rightSize, R.attr.rightTitle, R.attr.title, R.attr.titleColor, R.attr.titleGravity, R.attr.titleSize, R.attr.titleStyle};
        }

        private styleable() {
        }
    }
}
