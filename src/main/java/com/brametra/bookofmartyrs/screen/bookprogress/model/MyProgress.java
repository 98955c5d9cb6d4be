/*
 * Turns two maps into a flat list of progress rows and two book lists: one map goes from root
 * category to category names, the other from category name to books. The two-argument constructor
 * stores both maps and fills everything in a single pass through getMyProgressList.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.model;

import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.model.Book;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MyProgress {
    private List<EntityMyProgress> entityMyProgressList = new ArrayList<>();
    /**
     * Root category key to its category names; the root keys "1" and "2" also decide which book
     * list a category is added to.
     */
    private HashMap<String, List<String>> mHashMapModeCategory;
    /**
     * Category name to its books; each category named in the other map needs a non-empty entry
     * here.
     */
    private HashMap<String, List<Book>> mHashMapCategoryBook;
    private List<Book> bookOldTestamentList = new ArrayList<>();
    private List<Book> bookNewTestamentList = new ArrayList<>();

    public MyProgress() {
    }

    public MyProgress(HashMap<String, List<String>> mHashMapModeCategory, HashMap<String, List<Book>> mHashMapCategoryBook) {
        this.mHashMapModeCategory = mHashMapModeCategory;
        this.mHashMapCategoryBook = mHashMapCategoryBook;
        // The whole aggregation runs here, so both maps must be non-null when this constructor is
        // used.
        getMyProgressList();
    }

    public void setEntityMyProgressList(List<EntityMyProgress> entityMyProgressList) {
        this.entityMyProgressList = entityMyProgressList;
    }

    public HashMap<String, List<String>> getmHashMapModeCategory() {
        return mHashMapModeCategory;
    }

    public void setmHashMapModeCategory(HashMap<String, List<String>> mHashMapModeCategory) {
        this.mHashMapModeCategory = mHashMapModeCategory;
    }

    public HashMap<String, List<Book>> getmHashMapCategoryBook() {
        return mHashMapCategoryBook;
    }

    public void setmHashMapCategoryBook(HashMap<String, List<Book>> mHashMapCategoryBook) {
        this.mHashMapCategoryBook = mHashMapCategoryBook;
    }

    public List<EntityMyProgress> getEntityMyProgressList() {
        return entityMyProgressList;
    }

    /**
     * Builds the rows in display order: first one overall row with a null category, then for each
     * root key a root row followed by one row per category. The overall and root rows are added
     * before their numbers are known and are filled in once their loops finish. Each call appends
     * to the existing lists without clearing them. Root rows follow HashMap key order, which is
     * not guaranteed.
     */
    public void getMyProgressList() {

        int totalAllChap = 0;
        int totalAllChapComplete = 0;

        Iterator<String> arrRootCategory = mHashMapModeCategory.keySet().iterator();

        EntityMyProgress entityTotalMyProgress = new EntityMyProgress();
        entityTotalMyProgress.setCategory(null);
        entityMyProgressList.add(entityTotalMyProgress);

        while (arrRootCategory.hasNext()){

            int totalChap = 0;
            int totalChapComplete = 0;

            String rootCategory = arrRootCategory.next();

            EntityMyProgress entityRootProgress = new EntityMyProgress();
            entityRootProgress.setCategory(rootCategory);
            entityRootProgress.setRootCategory(true);
            entityMyProgressList.add(entityRootProgress);

            List<String> categoryList = mHashMapModeCategory.get(rootCategory);
            for (String category : categoryList){
                int totalChapCategory = 0;
                int totalChapCategoryComplete = 0;

                EntityMyProgress entityCategoryProgress = new EntityMyProgress();
                entityCategoryProgress.setCategory(category);
                entityCategoryProgress.setRootCategory(false);
                entityMyProgressList.add(entityCategoryProgress);

                 // Before its books, each category adds a Book built only from its name, so the
                 // testament lists interleave such an entry with that category's books.
                 if (rootCategory.equals("1")){
                    bookOldTestamentList.add(new Book(category));
                } else if (rootCategory.equals("2")){
                   bookNewTestamentList.add(new Book(category));
                }

                List<Book> bookList;
                // Under root "2" the History books are looked up with the key "History2", so this
                // category reads a different list from a History category under another root.
                if (rootCategory.equals("2") && category.equals("History")){
                    bookList = mHashMapCategoryBook.get(category + "2");
                } else {
                    bookList = mHashMapCategoryBook.get(category);
                }

                // The donut colors come from the first book's category and mode, so the list must
                // hold at least one book.
                Book bookToGetColor = bookList.get(0);
                entityCategoryProgress.setColorDonut(
                        UtilDrawable.getmInstance().getColorDonut(
                                bookToGetColor.getCategory(),
                                bookToGetColor.getMode()
                        )
                );

                // Each book updates three pairs of counters at once: overall, current root and
                // current category; the completed count is the size of the book's
                // completed-chapter collection.
                for (Book book : bookList){
                    totalAllChap = totalAllChap + book.getTotalChap();
                    totalAllChapComplete = totalAllChapComplete + book.getChapComplete().size();
                    totalChap = totalChap + book.getTotalChap();
                    totalChapComplete = totalChapComplete + book.getChapComplete().size();

                    totalChapCategory = totalChapCategory + book.getTotalChap();
                    totalChapCategoryComplete = totalChapCategoryComplete + book.getChapComplete().size();

                    if (rootCategory.equals("1")){
                        bookOldTestamentList.add(book);
                    } else if (rootCategory.equals("2")){
                        bookNewTestamentList.add(book);
                    }
                }

                entityCategoryProgress.setTotalChap(totalChapCategory);
                entityCategoryProgress.setTotalComplate(totalChapCategoryComplete);
                // Example: books with 10 and 20 chapters and 5 and 2 finished give 7 * 100 / 30 =
                // 23 percent; the category must total more than 0 chapters.
                entityCategoryProgress.setPercentRead(totalChapCategoryComplete * 100 / totalChapCategory);
            }

            entityRootProgress.setTotalChap(totalChap);
            entityRootProgress.setTotalComplate(totalChapComplete);
            entityRootProgress.setPercentRead(totalChapComplete * 100 / totalChap);

        }

        entityTotalMyProgress.setTotalChap(totalAllChap);
        entityTotalMyProgress.setTotalComplate(totalAllChapComplete);
        // The overall row uses the same truncated ratio, taken over every book counted in the
        // loops.
        entityTotalMyProgress.setPercentRead(totalAllChapComplete * 100 / totalAllChap);

    }

    public List<Book> getBookOldTestamentList() {
        return bookOldTestamentList;
    }

    public void setBookOldTestamentList(List<Book> bookOldTestamentList) {
        this.bookOldTestamentList = bookOldTestamentList;
    }

    public List<Book> getBookNewTestamentList() {
        return bookNewTestamentList;
    }

    public void setBookNewTestamentList(List<Book> bookNewTestamentList) {
        this.bookNewTestamentList = bookNewTestamentList;
    }
}
