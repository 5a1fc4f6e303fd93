/*
 * Receives the ad result for the level-up popup. On success it makes the popup's adLayout visible,
 * removes any earlier child so ads never stack, and adds the new view; errors and closes are
 * ignored.
 */
package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

class LevelUpAdListener implements PangleAdLoader.FlowAdListener{

    private final LevelUp levelUp;

    LevelUpAdListener(LevelUp levelUp) {
        this.levelUp = levelUp;
    }

    @Override
    public void onSuccess(View object) {
        levelUp.adLayout.setVisibility(View.VISIBLE);
        levelUp.adLayout.removeAllViews();
        levelUp.adLayout.addView(object);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClose() {

    }
}
