package com.garlania.dollarslwp;

public final class R {
    public static final class array {
        public static final int background_names=0x7f050004;
        public static final int background_values=0x7f050005;
        public static final int count_keys=0x7f050002;
        public static final int count_values=0x7f050003;
        public static final int imageValues=0x7f050006;
        public static final int ripple_keys=0x7f050000;
        public static final int ripple_values=0x7f050001;
    }
    public static final class attr {
        public static final int entryImages=0x7f010000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int t1=0x7f020001;
        public static final int t2=0x7f020002;
        public static final int t3=0x7f020003;
        public static final int texture=0x7f020004;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f090000;
        public static final int btnSetWallpaper=0x7f090001;
        public static final int btnSettings=0x7f090002;
        public static final int check=0x7f090004;
        public static final int image=0x7f090003;
    }
    public static final class layout {
        public static final int activity_launcher=0x7f030000;
        public static final int banner_layout=0x7f030001;
        public static final int listitem=0x7f030002;
    }
    public static final class string {
        public static final int appDescription=0x7f070001;
        public static final int appName=0x7f070000;
        public static final int app_off_day=0x7f070006;
        /** 
 Preferences strings ******************
     */
        public static final int background=0x7f070007;
        public static final int background_desc=0x7f070008;
        public static final int enable_accelerometer=0x7f07000b;
        public static final int fly_count=0x7f07000c;
        public static final int fly_count_desc=0x7f07000d;
        public static final int fly_enable=0x7f07000e;
        public static final int ripple_size=0x7f070009;
        public static final int ripple_size_desc=0x7f07000a;
        /** 
 Activity strings ******************
     */
        public static final int set_wallpaper=0x7f070004;
        public static final int settings=0x7f070003;
        public static final int show_video_ad=0x7f07000f;
        public static final int sponsored=0x7f070005;
        public static final int wallpaper_settings=0x7f070002;
    }
    public static final class style {
        public static final int PreferencesTheme=0x7f080000;
        public static final int WallpaperSettings=0x7f080001;
        public static final int WallpaperSettingsLight=0x7f080002;
    }
    public static final class styleable {
        public static final int[] ImageListPreference={
            0x7f010000
        };
        /**
           <p>This symbol is the offset where the {@link com.garlania.dollarslwp.R.attr#entryImages}
           attribute's value can be found in the {@link #ImageListPreference} array.


           <p>Must be a reference to another
        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
        or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".

           <p>May be a reference.  This may also be a reference to a resource (in the form
        "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
        theme attribute (in the form
        "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>")
        containing a value of this type.
           @attr name com.garlania.dollarslwp:entryImages
        */
        public static final int ImageListPreference_entryImages=0;
    }
    public static final class xml {
        public static final int settings_layout=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
