/*
 * The no-argument Handler constructor binds the handler to the looper of the thread that creates
 * it, so doAnimation runs on that thread.
 */
package it.evlalin.client.android.customView;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards animation messages to the drawer.
 */
class DrawerHandler extends Handler {

    final MultiDirectionSlidingDrawer drawer;

    DrawerHandler(MultiDirectionSlidingDrawer drawer) {
        super();
        this.drawer = drawer;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Only code 1000 triggers a step; any other message code falls through the switch and
            // is ignored.
            case 1000:
                drawer.doAnimation();
                break;
        }
    }
}
