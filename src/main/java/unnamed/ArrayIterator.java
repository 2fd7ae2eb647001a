/*
 * Walks an array once from index 0, serving as both iterator and iterable; remove() is not
 * supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator<T> implements Iterator<T>, Iterable<T>{
    public int position;
    public final T[] items;
    
    public ArrayIterator(T[] items){
        this.items = items;
        position = 0;
    }

    @Override
    public boolean hasNext() {
        return position < items.length;
    }

    @Override
    public T next() {
        if(position >= items.length){
            throw new NoSuchElementException();
        }
        return items[position++];
    }

    @Override
    public Iterator<T> iterator() {
        return this;
    }
    @Override
    public void remove(){
        throw new UnsupportedOperationException();
    }

}
