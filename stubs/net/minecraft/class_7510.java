// Stand-in for Minecraft 1.21.1 class_7510 (PlacedFeatureIndexer): orders each step's features, throws on a cycle.
package net.minecraft;

import java.util.*;
import java.util.function.Function;

public class class_7510 {
    public static <T> List<class_6827> method_44210(List<T> biomes, Function<T, List<class_6885<class_6796>>> features, boolean listInvolvedBiomesOnFailure) {
        List<Map<class_6796, Set<class_6796>>> graphs = new ArrayList<>();
        List<Map<class_6796, Set<T>>> users = new ArrayList<>();
        for (T biome : biomes) {
            List<class_6885<class_6796>> steps = features.apply(biome);
            for (int s = 0; s < steps.size(); s++) {
                if (graphs.size() <= s) {
                    graphs.add(new LinkedHashMap<>());
                    users.add(new HashMap<>());
                }
                class_6796 prev = null;
                for (class_6880<class_6796> e : steps.get(s)) {
                    class_6796 f = e.comp_349();
                    graphs.get(s).computeIfAbsent(f, k -> new LinkedHashSet<>());
                    users.get(s).computeIfAbsent(f, k -> new LinkedHashSet<>()).add(biome);
                    if (prev != null) graphs.get(s).get(prev).add(f);
                    prev = f;
                }
            }
        }
        List<class_6827> out = new ArrayList<>();
        for (int s = 0; s < graphs.size(); s++) {
            Map<class_6796, Set<class_6796>> g = graphs.get(s);
            Map<class_6796, Integer> in = new LinkedHashMap<>();
            g.keySet().forEach(f -> in.put(f, 0));
            g.values().forEach(next -> next.forEach(f -> in.merge(f, 1, Integer::sum)));
            Deque<class_6796> ready = new ArrayDeque<>();
            in.forEach((f, n) -> { if (n == 0) ready.add(f); });
            List<class_6796> order = new ArrayList<>();
            while (!ready.isEmpty()) {
                class_6796 f = ready.poll();
                order.add(f);
                for (class_6796 n : g.get(f)) if (in.merge(n, -1, Integer::sum) == 0) ready.add(n);
            }
            // Involved biomes are all users of features still awaiting a predecessor; the game
            // instead retries with fewer biomes to report a minimal set.
            if (order.size() < g.size()) {
                String msg = "Feature order cycle found in step " + s;
                if (listInvolvedBiomesOnFailure) {
                    Set<T> involved = new LinkedHashSet<>();
                    Map<class_6796, Set<T>> u = users.get(s);
                    in.forEach((f, n) -> { if (n > 0) involved.addAll(u.get(f)); });
                    msg += ", involved biomes: " + involved;
                }
                throw new IllegalStateException(msg);
            }
            out.add(new class_6827(List.copyOf(order)));
        }
        return out;
    }

    /**
     * The game's record also holds a feature-to-index function; this one keeps only the order.
     */
    public record class_6827(List<class_6796> features) {
    }
}
