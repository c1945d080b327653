package linkage;

import java.util.List;

/**
 * Data of a four-level linkage wheel: each level's list is looked up by the indexes chosen above it.
 */
public interface LinkageData {

    boolean firstLevelVisible();

    boolean thirdLevelVisible();

    boolean fourthLevelVisible();

    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);

    List<?> linkageFourthData(int firstIndex, int secondIndex, int thirdIndex);

    int findFirstIndex(Object firstValue);

    int findSecondIndex(int firstIndex, Object secondValue);

    int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue);

    int findFourthIndex(int firstIndex, int secondIndex, int thirdIndex, Object fourthValue);
}
