// Stand-in for the host's client command source: feedback and errors go into the client's chat.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class FabricClientCommandSource {
    public void sendFeedback(class_2561 message) { class_310.method_1551().field_1705.log.add("chat: " + message.getString()); }

    public void sendError(class_2561 message) { class_310.method_1551().field_1705.log.add("chat error: " + message.getString()); }
}
