package com.brametra.bookofmartyrs.common.util;

import java.util.ArrayList;
import java.util.List;

public class RandomUtil {

    private static RandomUtil mInstance;

    /**
     * declaration singleton to get instance of object
     * @return
     *      RandomUtil object
     */
    public static RandomUtil getmInstance() {

        if (mInstance == null) {
            mInstance = new RandomUtil();
        }

        return mInstance;
    }


    /**
     * to get List index random follow size, from and to
     *
     * @param size    maximum number of tries
     * @param from    start index
     * @param to      end index
     * @param numberNeedToGet number of distinct indexes wanted
     * @return List<Integer>
     */
    public List<Integer> getListRandomPosition(int size, int from, int to, int numberNeedToGet) {
        // size caps the number of draws. The list can end up shorter than numberNeedToGet when
        // duplicates use up the tries or the range has too few values.
        List<Integer> listIndex = new ArrayList<>();

        // try at most size times to collect distinct random indexes
        for (int i = 0; i < size; i++) {

            // if contain enough number need to get
            if(listIndex.size() >= numberNeedToGet) {
                break;
            }

            // random index
            int indexRandom = random(from, to);

            // create flag check position in list
            boolean isValid = true;
            // The first value is added here. The loop below then finds it and marks it invalid, so
            // it is not added twice.
            if (listIndex.size() == 0) {
                listIndex.add(indexRandom);

            }

            for (int j = 0; j < listIndex.size(); j++) {
                if (indexRandom == listIndex.get(j)) {
                    isValid = false;
                    break;
                }
            }

            // if the random index not exist in listIndex, add it
            if (isValid) {
                listIndex.add(indexRandom);
            }
        }
        return listIndex;
    }

    /**
     * to get int random follow range from and to
     *
     * @param from    start index
     * @param to      end index
     * @return
     *      int random
     */
    private int random(int from, int to) {
        // Returns a value in [from, to), so to itself never comes back. For example, 0 and 10 give
        // 0 to 9, and from == to always gives from.
        return (int)(Math.random() * (to - from)) + from;
    }
}
