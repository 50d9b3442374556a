/*
 * Intercepts incoming chat packets; when the shortcut is enabled and a message starts with the
 * configured prefix, the rest of the message goes to HenderChest.openHenderChest for the sender,
 * and normal chat handling is cancelled.
 */
package com.lorretro.henderchests.mixin;

import com.lorretro.henderchests.ConfigManager;
import com.lorretro.henderchests.HenderChest;

import net.minecraft.class_2797;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ChatInterceptorMixin {
    @Inject(method = "method_12048", at = @At("HEAD"), cancellable = true)
    public void onHandleChat(class_2797 packet, CallbackInfo ci) {
        // The cast through Object is needed because the mixin is not declared as the target type.
        class_3244 handler = (class_3244)(Object)this;
        class_3222 player = handler.field_14140;
        String message = packet.comp_945();
        
        // Messages starting with the shortcut prefix open a chest instead of being sent to chat
        if (ConfigManager.CONFIG.chatShortcutEnabled && message.startsWith(ConfigManager.CONFIG.chatShortcutPrefix)) {
            // The prefix is removed by its length, so with prefix "!c" the message "!c 2" passes "
            // 2", keeping the space.
            HenderChest.openHenderChest(player, message.substring(ConfigManager.CONFIG.chatShortcutPrefix.length()));
            ci.cancel();
        }
    }
}
