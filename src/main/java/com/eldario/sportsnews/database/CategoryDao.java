package com.eldario.sportsnews.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.eldario.sportsnews.models.category.Category;

import java.util.List;

@Dao
public interface CategoryDao {
    /**
     * A category already stored is replaced by the newer copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllCategories(List<Category> categories);

    @Query("SELECT * FROM categories")
    List<Category> getAll();
}
