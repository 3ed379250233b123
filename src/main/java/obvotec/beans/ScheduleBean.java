package obvotec.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obvotec.model.Lesson;

/**
 * Bean'as identifikuoją pirmųjų bei paskutinių paskaitų eilės nėrius.
 * 
 */
public class ScheduleBean {

    /**
     * Grąžina kiekvienos nurodytos grupės pirmųjų bei paskutinių paskaitų eilės
     * nėrius
     */
    private Map<List<Lesson>[][], List<Integer>> mLessonNumbers = new HashMap<List<Lesson>[][], List<Integer>>() {
        // Nothing is ever put into this map; every lookup is computed by get().
        private static final long serialVersionUID = -898754757079318663L;

        /**
         * Įvykus indekso praÅ¡ymui perduotam tvarkaraščiui identifikuoja
         * pirmųjų ir paskutinių paskaitų eilės nėrius ir grąžina juos kaip
         * sąrašą
         * 
         * @param pKey
         *            Referenčinis tvarkaraščio objektas
         */
        @SuppressWarnings("unchecked")
        @Override
        public List<Integer> get(Object pKey) {
            // Keys are compared by array identity, but since get() recomputes the value each time,
            // that has no effect here.
            List<Lesson>[][] schedule = (List<Lesson>[][]) pKey;
            int minLesson = Integer.MAX_VALUE;
            int maxLesson = Integer.MIN_VALUE;
            for (int i = 0; i < schedule.length; i++) {
                for (int j = 0; j < schedule[i].length; j++) {
                    // Only the second index counts as the lesson number; null and empty cells are
                    // ignored.
                    if ((schedule[i][j] != null) && (!schedule[i][j].isEmpty())) {
                        minLesson = Math.min(minLesson, j);
                        maxLesson = Math.max(maxLesson, j);
                    }
                }
            }
            List<Integer> result = new ArrayList<Integer>();
            // Example: lessons found at indexes 2 and 5 give [2, 3, 4, 5], gaps included. A
            // schedule with no lessons leaves min above max and gives an empty list.
            for (int i = minLesson; i <= maxLesson; i++) {
                result.add(i);
            }
            return result;
        }

    };

    /**
     * Grąžina kiekvienos nurodytos grupės pirmųjų bei paskutinių paskaitų eilės
     * nėrius
     * 
     * @return Paskaitų eilės nėrių sąrašas
     */
    public Map<List<Lesson>[][], List<Integer>> getLessonNumbers() {
        return mLessonNumbers;
    }

}
