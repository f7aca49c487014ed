// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::priority));
    }

    /**
     * Returns a copy, unlike Minecraft, which hands back the selector's own set.
     */
    public Set<WrappedGoal> getAvailableGoals() { return Set.copyOf(goals); }

    public void tick() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running && !wrapped.goal.canContinueToUse()) wrapped.stop();
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running || !wrapped.goal.canUse()) continue;
            // A running goal's isInterruptable is not checked here, unlike Minecraft.
            boolean blocked = goals.stream().anyMatch(other -> other.running && other.priority() <= wrapped.priority()
                    && other.goal.getFlags().stream().anyMatch(wrapped.goal.getFlags()::contains));
            if (blocked) continue;
            goals.stream().filter(other -> other.running && other.goal.getFlags().stream().anyMatch(wrapped.goal.getFlags()::contains))
                    .forEach(WrappedGoal::stop);
            wrapped.running = true;
            wrapped.goal.start();
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running) wrapped.goal.tick();
        }
    }

    public static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        public int priority() { return priority; }

        void stop() {
            running = false;
            goal.stop();
        }
    }
}
