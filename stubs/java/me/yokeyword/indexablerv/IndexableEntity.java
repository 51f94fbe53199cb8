// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv.IndexableEntity).
package me.yokeyword.indexablerv;

/** An entry of an IndexableAdapter, indexed by the pinyin of getFieldIndexBy(). */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
