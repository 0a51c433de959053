/*
 * Picks one candidate's name by passing the list through four filters, innermost first:
 * non-negative index, type 1, flag 0, then highest level. When no candidate matches a filter, that
 * filter returns its input unchanged, so a rule only narrows the list if at least one candidate
 * passes it. The remaining candidates are then scanned for the highest score.
 */
package app.select;

import com.huawei.appgallery.serviceverifykit.d.d.b_2;

import u4.Candidate;

import java.util.ArrayList;
import java.util.List;

/**
 * Candidate selection rules.
 */
public class ItemSelector {
    private List<Candidate> filterHighestLevel(List<Candidate> candidates) {
        List<Candidate> optimal = new ArrayList<>();
        // Starts at 0, so negative levels are always skipped; if every level is negative, nothing
        // is kept and the whole input is returned.
        int highestLevel = 0;
        for (Candidate candidate : candidates) {
            // update candidate list if the level is higher
            if (candidate.getLevel() > highestLevel) {
                // For levels 1, 3, 3, 2: the 1 is added, the first 3 clears it, both 3s are kept,
                // and the 2 is skipped.
                optimal.clear();
                highestLevel = candidate.getLevel();
            } else if (candidate.getLevel() != highestLevel) {
                b_2.b.b("OptimizationCenter", "condition Low level");
                continue;
            }
            optimal.add(candidate);
        }
        if (!optimal.isEmpty()) {
            return optimal;
        }
        return candidates;
    }

    private List<Candidate> filterFlagZero(List<Candidate> candidates) {
        List<Candidate> optimal = new ArrayList<>();
        for (Candidate candidate : candidates) {
            if (candidate.getFlag() == 0) {
                optimal.add(candidate);
            }
        }
        if (!optimal.isEmpty()) {
            return optimal;
        }
        return candidates;
    }

    private List<Candidate> filterTypeOne(List<Candidate> candidates) {
        List<Candidate> optimal = new ArrayList<>();
        for (Candidate candidate : candidates) {
            if (candidate.getType() == 1) {
                optimal.add(candidate);
            }
        }
        if (!optimal.isEmpty()) {
            return optimal;
        }
        return candidates;
    }

    private List<Candidate> filterNonNegative(List<Candidate> candidates) {
        List<Candidate> optimal = new ArrayList<>();
        for (Candidate candidate : candidates) {
            if (candidate.getIndex() > -1) {
                optimal.add(candidate);
            }
        }
        if (!optimal.isEmpty()) {
            return optimal;
        }
        return candidates;
    }

    /**
     * Select the name of the candidate with the highest score after filtering.
     *
     * @param candidateList A list of candidates.
     * @return The name of the selected candidate, or an empty string.
     */
    public String selectBestName(List<Candidate> candidateList) {
        List<Candidate> optimal = filterHighestLevel(filterFlagZero(filterTypeOne(filterNonNegative(candidateList))));
        int optimalScore = 0;
        String optimalName = "";
        if (optimal.size() > 0) {
            for (Candidate candidate : optimal) {
                // Using >= gives ties to the later candidate; a candidate with a negative score is
                // never chosen, so the empty name comes back when all scores are negative or no
                // candidates remain.
                if (candidate.getScore() >= optimalScore) {
                    optimalScore = candidate.getScore();
                    optimalName = candidate.getName();
                }
            }
        }
        return optimalName;
    }
}
