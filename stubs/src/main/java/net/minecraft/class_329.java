// Stand-in for Minecraft's InGameHud: the titles, action bar and chat lines shown, in order, for the host to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_329 {
    public final List<String> log = new ArrayList<>();

    public void method_34002(class_2561 title) { log.add("title: " + title.getString()); }

    public void method_34004(class_2561 subtitle) { log.add("subtitle: " + subtitle.getString()); }

    public void method_1758(class_2561 message, boolean tinted) { log.add("actionbar: " + message.getString()); }
}
