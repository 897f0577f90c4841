// Stand-in for DKPlayer 2.x's PlayerConfig (com.dueeeke.videoplayer.player): the options a video view
// is built with. The stand-in view keeps them; it has no cache, surface or rotation of its own.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    public final boolean enableCache;
    public final boolean usingSurfaceView;
    public final boolean savingProgress;
    public final boolean autoRotate;

    private PlayerConfig(Builder builder) {
        enableCache = builder.enableCache;
        usingSurfaceView = builder.usingSurfaceView;
        savingProgress = builder.savingProgress;
        autoRotate = builder.autoRotate;
    }

    public static class Builder {
        private boolean enableCache;
        private boolean usingSurfaceView;
        private boolean savingProgress;
        private boolean autoRotate;

        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        public Builder usingSurfaceView() {
            usingSurfaceView = true;
            return this;
        }

        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
