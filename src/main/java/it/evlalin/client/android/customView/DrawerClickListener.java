/*
 * Toggles a MultiDirectionSlidingDrawer on click: an unlocked drawer animates closed when expanded
 * and open otherwise, while a locked drawer ignores the click.
 */
package it.evlalin.client.android.customView;

import android.view.View;

class DrawerClickListener implements View.OnClickListener {

    final MultiDirectionSlidingDrawer drawer;

    DrawerClickListener(MultiDirectionSlidingDrawer drawer) {
        this.drawer = drawer;
    }

    public void onClick(View v) {
        if (!drawer.locked){
            if (drawer.expanded) {
                drawer.animateClose();
            } else {
                drawer.animateOpen();
            }
        }
    }
}
