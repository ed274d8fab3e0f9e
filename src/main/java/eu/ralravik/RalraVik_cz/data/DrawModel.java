package eu.ralravik.RalraVik_cz.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A knockout draw: rounds of pairs, each pair with its two participants. dataListOrder is the
 * pair's row in the list, so a pointer can scroll to it.
 */
public class DrawModel {

    public final List<Round> rounds = new ArrayList<>();

    public static class Round {
        public String name;
        public final List<RoundItemPair> pairs = new ArrayList<>();
    }

    public static class RoundItemPair {
        public int dataListOrder;
        public RoundItem home;
        public RoundItem away;
    }

    public static class RoundItem {
        public String participantName;
        public String result;
        public boolean winner;
        public RoundItemPair roundItemPair;
    }
}
