// Stand-in for indexablerv's IndexableEntity (me.yokeyword.indexablerv, served by no registry): an
// item of an indexable list, indexed by the pinyin of the text it gives.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();
}
