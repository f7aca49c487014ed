// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.*;
import net.neoforged.bus.api.*;

public abstract class ViewportEvent extends Event {
    private final double partialTick;

    /**
     * Takes only the partial tick; NeoForge's ViewportEvent also carries the game renderer and
     * camera.
     */
    protected ViewportEvent(double partialTick) { this.partialTick = partialTick; }

    public double getPartialTick() { return partialTick; }

    public static class RenderFog extends ViewportEvent implements ICancellableEvent {
        private final FogRenderer.FogMode mode;
        private float farPlaneDistance;
        private float nearPlaneDistance;

        public RenderFog(FogRenderer.FogMode mode, float far, float near, double partialTick) {
            super(partialTick);
            this.mode = mode;
            this.farPlaneDistance = far;
            this.nearPlaneDistance = near;
        }

        public FogRenderer.FogMode getMode() { return mode; }
        public float getFarPlaneDistance() { return farPlaneDistance; }
        public float getNearPlaneDistance() { return nearPlaneDistance; }
        public void setFarPlaneDistance(float distance) { farPlaneDistance = distance; }
        public void setNearPlaneDistance(float distance) { nearPlaneDistance = distance; }
    }

    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw, pitch, roll;

        public ComputeCameraAngles(float yaw, float pitch, float roll, double partialTick) {
            super(partialTick);
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() { return yaw; }
        public float getPitch() { return pitch; }
        public float getRoll() { return roll; }
        public void setYaw(float yaw) { this.yaw = yaw; }
        public void setPitch(float pitch) { this.pitch = pitch; }
        public void setRoll(float roll) { this.roll = roll; }
    }
}
