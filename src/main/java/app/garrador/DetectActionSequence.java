/*
 * Picks which liveness-detection actions to run, optionally in random order, and keeps the chosen
 * ones in a list that callers read through getSelectedActions. The constructor fixes the shuffle
 * flag, source list and count, then calls select once. Each later select call rebuilds the same
 * list object in place.
 */
package app.garrador;

import com.velmebex.garrador.view.DetectAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

/**
 * 活体检测动作序列
 */
public class DetectActionSequence {

    /**
     * Final and returned as is by getSelectedActions, so a caller holding it sees each later
     * select refill it.
     */
    private final ArrayList<DetectAction> selectedActions = new ArrayList<>();
    private LinkedHashMap<Integer, DetectAction> pickedActions;
    private List<DetectAction> actions;
    private Random random;
    private boolean shuffle = true;
    private int count = 2;

    public DetectActionSequence(boolean shuffle, List<DetectAction> actions, int count) {
        this.shuffle = shuffle;
        this.actions = actions;
        // A count of 0 means every action, e.g. 3 actions give a count of 3; a count above the
        // list size makes select throw IndexOutOfBoundsException.
        if (count == 0) {
            this.count = actions.size();
        } else {
            this.count = count;
        }
        random = new Random();
        select();
    }

    /**
     * 动作选择
     */
    public void select() {
        selectedActions.clear();
        if (shuffle && !actions.isEmpty()) {
            int totalActions = actions.size();
            if (totalActions > 0) {
                if (pickedActions == null) {
                    pickedActions = new LinkedHashMap<Integer,DetectAction>(totalActions);
                }
                pickedActions.clear();
                /**
                 * 从集合中随机选
                 */
                int picked = 0;
                // Draws indices until every index is taken once; the map's insertion order gives
                // the permutation, e.g. draws 2,0,2,1 over A,B,C give C,A,B.
                while (picked < totalActions) {
                    int next = random.nextInt(totalActions);
                    if (!pickedActions.containsKey(next)) {
                        pickedActions.put(next, actions.get(next));
                        picked++;
                    }
                }
                // Replaces the source list, so the next select shuffles the already shuffled
                // order.
                actions = new ArrayList<>();
                actions.addAll(pickedActions.values());
            }
        }
        for (int i = 0; i < count; i++) {
            selectedActions.add(actions.get(i));
        }

    }

    /**
     * 获取已选动作
     */
    public List<DetectAction> getSelectedActions() {
        return selectedActions;
    }


}
