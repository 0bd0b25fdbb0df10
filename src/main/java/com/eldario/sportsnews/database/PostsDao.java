package com.eldario.sportsnews.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.eldario.sportsnews.models.post.Post;

import java.util.List;

@Dao
public interface PostsDao {
    /**
     * Saving a post that is already saved replaces the stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Post... posts);

    /**
     * Returns null when the post was never saved.
     */
    @Query("SELECT * FROM posts WHERE id = :postId")
    Post findByPostId(int postId);

    /**
     * The saved posts that carry the tag id; tags are stored as ",31,34," (IntegerListConvertor).
     */
    @Query("SELECT * FROM posts WHERE tags LIKE '%,' || :tag || ',%'")
    List<Post> findPostsByTag(String tag);

    @Query("SELECT * FROM posts")
    List<Post> getAll();
}
