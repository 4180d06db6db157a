package util.pool;

import android.util.SparseArray;

import androidx.constraintlayout.core.SolverVariable;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.SimpleArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.ArrayMap;

public final class DependencyGraph
{
    public Object nodePool;
    public Object dependencies;
    public Object sortedNodes;
    public Object visiting;

    /**
     * kind picks the container types for the four fields. Only 1 gives the map, list and set that
     * visit expects. 2 and every other value fill them with different types.
     */
    public DependencyGraph(int kind)
    {
        switch (kind) {
        case 1:
            nodePool = new SimplePool(10, 1);
            dependencies = new SimpleArrayMap<>();
            sortedNodes = new ArrayList<>();
            visiting = new HashSet<>();
            break;
        case 2:
            nodePool = new ArrayMap<>();
            dependencies = new SparseArray<>();
            sortedNodes = new LongSparseArray<>();
            visiting = new ArrayMap<>();
            break;
        default:
            nodePool = new SimplePool(256, 0);
            dependencies = new SimplePool(256, 0);
            sortedNodes = new SimplePool(256, 0);
            visiting = new SolverVariable[32];
            break;
        }
    }

    /**
     * Depth-first topological sort. A node is appended only after all its dependencies, so
     * sortedResults lists dependencies first. A node found again while still in visiting means a
     * cycle, and that throws. Works only on a graph built with kind 1, because it casts
     * dependencies to SimpleArrayMap.
     */
    public final void visit(Object node, ArrayList sortedResults, HashSet visiting)
    {
        if (sortedResults.contains(node)) return;
        if (visiting.contains(node)) throw new RuntimeException("This graph contains cyclic dependencies");
        visiting.add(node);
        ArrayList neighbors = (ArrayList) ((SimpleArrayMap) this.dependencies).getOrDefault(node, null);
        if (neighbors != null) {
            int N = neighbors.size();
            for (int i = 0; i < N; i++) {
                visit(neighbors.get(i), sortedResults, visiting);
            }
        }
        visiting.remove(node);
        sortedResults.add(node);
    }
}
