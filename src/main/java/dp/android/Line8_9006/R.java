package dp.android.Line8_9006;

public final class R {
    private R() {}

    public static final class color {
        public static int error_message=0x7f02000b;
        public static int screen_background=0x7f02000f;

        private color() {}
    }
    public static final class drawable {
        public static int icon=0x7f040015;

        private drawable() {}
    }
    public static final class id {
        public static int billing_supported=0x7f05002a;
        public static int buy_button=0x7f05002c;
        public static int description=0x7f05002f;
        public static int item_choices=0x7f050037;
        public static int item_name=0x7f050038;
        public static int item_quantity=0x7f050039;
        public static int log=0x7f05003d;
        public static int main=0x7f05003e;
        public static int message=0x7f05003f;
        public static int owned_items=0x7f050045;
        public static int payload_edit_button=0x7f050046;
        public static int payload_text=0x7f050047;
        public static int return_button=0x7f050048;

        private id() {}
    }
    public static final class layout {
        public static int billing_not_supported=0x7f070000;
        public static int edit_payload=0x7f070002;
        public static int item_row=0x7f070003;
        public static int main=0x7f070004;

        private layout() {}
    }
    public static final class string {
        public static int app_name=0x7f090000;
        public static int billing_not_supported_message=0x7f090001;
        public static int billing_not_supported_title=0x7f090002;
        public static int buy=0x7f090003;
        public static int cannot_connect_message=0x7f090004;
        public static int cannot_connect_title=0x7f090005;
        public static int edit_payload=0x7f090018;
        public static int edit_payload_accept=0x7f090019;
        public static int edit_payload_clear=0x7f09001a;
        public static int edit_payload_title=0x7f09001b;
        public static int hello=0x7f09001c;
        public static int help_url=0x7f09001d;
        public static int items_for_sale=0x7f09001e;
        public static int items_you_own=0x7f09001f;
        public static int learn_more=0x7f090020;
        public static int recent_transactions=0x7f090021;
        public static int restoring_transactions=0x7f090022;
        public static int ret=0x7f090023;
        public static int select_item=0x7f090024;

        private string() {}
    }
}
