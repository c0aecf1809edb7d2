/*
 * Static helpers for random selection and reordering of lists and arrays, plus small conversions
 * between int arrays, Integer lists and strings. Array overloads wrap the array in a list and
 * delegate to the List version, so each behaviour lives in one place. The selection methods share
 * one pattern: if the candidates already number no more than the wanted count they are returned as
 * is, otherwise a shuffled copy is walked and distinct items are taken until the count is reached.
 * The int-array select uses the shared static Random, while the List-based selects create a fresh
 * Random per call.
 */
package com.obmebex.gdx.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ListUtils {
    /**
     * Shared by the int-array select; the List-based selects make their own Random instead.
     */
    private static Random random = new Random();

	/**
	 * 洗牌，不等于
	 * @param list 必须支持set操作
     */
	public static <T> List<T> shuffle(List<T> list)
	{
		// prepare array
		if(list.size() >= 2)
		{
			// Snapshot of the original order, compared by reference below to detect a shuffle that
			// changed nothing.
			Object[] a = list.toArray();

			// shuffle it
			Collections.shuffle(list);

			// now check if the items are in their old location
			boolean same = true;
			// Reference comparison (!=), not equals: for [a, b] the shuffle returns [a, b] about
			// half the time, which leaves same true and triggers another shuffle.
			for (int i = 0; i < a.length; i++)
				if (a[i] != list.get(i))
				{
					same = false;
					break;
				}

			// if they were all in their old place and a different order exists
			if (same && !allSame(a))
				shuffle(list);

			// The same list instance is returned, reordered in place, so the caller's list changes
			// too.
			return list;
		}
		else
		{
			// Lists of size 0 or 1 cannot be reordered and come back untouched.
			return list;
		}
	}

	/**
	 * True when every element is the same reference as the first, and also for 0 or 1 elements;
	 * this stops endless reshuffling of a list like [x, x, x] whose order cannot change.
	 */
	private static boolean allSame(Object[] a)
	{
		for (int i = 1; i < a.length; i++)
			if (a[i] != a[0])
				return false;
		return true;
	}

	public static <T> List<T> shuffle(T[] list)
	{
		// Copies into a resizable ArrayList, so the caller's array is not reordered.
		return shuffle(new ArrayList(Arrays.asList(list)));
	}

	/**
	 * 根据排列新排列
	 */
	public static <T> List<T> reorder(List<T> list, List<Integer> order)
	{
		// When sizes differ the input list itself is returned unchanged; otherwise order holds
		// source indexes, so [a, b, c] with order [2, 0, 1] gives [c, a, b], and a repeated index
		// repeats that item.
		List<T> newList = list;
		if(list.size() == order.size()) {
			newList = new ArrayList<T>();
			for (int i = 0; i < order.size(); i++) {
				newList.add(list.get(order.get(i)));
			}
		}
		return newList;
	}

	public static <T> List<T> reorder(T[] list, List<Integer> order)
	{
		return reorder(new ArrayList(Arrays.asList(list)), order);
	}

    /**
     * 在数组中选择指定个数
     */
    public static <T> List<T> select(List<T> list, int numberOfSelection) {
        // At or below the wanted count the source list itself is returned, not a copy.
        List<T> selectedItems = list;
        if (selectedItems.size() > numberOfSelection) {
            selectedItems = new ArrayList<T>();
            Random random = new Random();

            // A copy is shuffled so the caller's list keeps its order; the first distinct items of
            // the copy form the result.
            List<T> pool = new ArrayList<T>(list);
            Collections.shuffle(pool, random);
            for (T item : pool) {
                if (selectedItems.size() >= numberOfSelection) {
                    break;
                }
                // Items equal to one already taken are skipped, so [a, a, b] with 2 wanted yields
                // [a, b] or [b, a], and a source with too few distinct values yields fewer items
                // than asked.
                if (selectedItems.contains(item) == false) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }

	public static <T> List<T> select(T[] list, int numberOfSelection) {
		// Arrays.asList is a fixed-size view of the array; when it is returned as is, writes to
		// the result go through to the array.
		return select(Arrays.asList(list), numberOfSelection);
	}

	/**
	 * 在数组中选择指点位置的项
	 */
	public static <T> List<T> pick(List<T> list, List<Integer> positions) {
		// Each position indexes into list; out-of-range positions throw and repeated positions
		// repeat items; range builds a ready positions list.
		List<T> res = new ArrayList<T>();
		for(Integer i: positions){
			res.add(list.get(i));
		}

		return res;
	}

	public static <T> List<T> pick(T[] list, List<Integer> positions) {
		return pick(Arrays.asList(list), positions);
	}

	/**
	 * Picks distinct values from [min, max): randomRange(3, 7, 2) builds {3, 4, 5, 6} and returns
	 * two of them; when numberOfSelection is at least max - min the whole range comes back in
	 * ascending order.
	 */
	public static int[] randomRange(int min, int max, int numberOfSelection){
		int[] range = new int[max-min];
		for (int i=0; i < range.length; i++){
			range[i]=i+min;
		}
		return select(range, numberOfSelection);
	}

	//random pick n int from int array
	public static int[] select(int[] list, int numberOfSelection) {
		// The input array itself is returned when it has no more than numberOfSelection elements.
		int[] selectedItems = list;
		if (selectedItems.length > numberOfSelection) {
			boolean[] used = new boolean[list.length];
			selectedItems = new int[numberOfSelection];
			int index = 0;

			// Random indexes are drawn and only unused ones kept, so positions are distinct though
			// equal values at different positions can both be chosen; output order is draw order.
			while (index < numberOfSelection) {
				int r = random.nextInt(list.length);
				if(used[r] == false) {
					selectedItems[index++] = list[r];
					used[r] = true;
				}
			}
		}
		return selectedItems;
	}

	/**
	 * 在数组中选择指定个数, 加入指定项目，并且保证不能重复
	 *
	 * @param numberOfTotalSelection 最终个数
	 * @param includedItem 包括项目
	 */
	public static <T> List<T> selectWithItem(List<T> list, int numberOfTotalSelection, T includedItem) {
		// Wraps the single item so the list variant does the work; the included item counts
		// towards numberOfTotalSelection.
		List<T> includedItems = new ArrayList<T>();
		includedItems.add(includedItem);
		return selectWithItems(list, numberOfTotalSelection, includedItems);
	}

	public static <T> List<T> selectWithItem(T[] list, int numberOfTotalSelection, T includedItem) {
		return selectWithItem(Arrays.asList(list), numberOfTotalSelection, includedItem);
	}

	/**
	 * 在数组中选择指定个数, 加入指定项目，并且保证不能重复
	 *
	 * @param numberOfTotalSelection 最终个数
	 * @param includedItems 包括项目
	 */
	public static <T> List<T> selectWithItems(List<T> list, int numberOfTotalSelection, List<T> includedItems) {
		// When list has no more than numberOfTotalSelection items it is returned unchanged and
		// includedItems are not added.
		List<T> selectedItems = list;
		if(selectedItems.size() > numberOfTotalSelection) {
			selectedItems = new ArrayList<T>();
			// Included items go in first and count towards the total, and all are kept even if
			// they alone exceed it; later draws skip anything equal to them, so [a, b, c, d] with
			// total 2 and included [a] gives a followed by one of b, c, d.
			selectedItems.addAll(includedItems);
			Random random = new Random();

			List<T> pool = new ArrayList<T>(list);
			Collections.shuffle(pool, random);
			for (T item : pool) {
				if (selectedItems.size() >= numberOfTotalSelection) {
					break;
				}
				if (selectedItems.contains(item) == false) {
					selectedItems.add(item);
				}
			}
		}
		return selectedItems;
	}

	/**
	 * 在数组中选择指定个数, 不能包含指定项目，并且保证不能重复
	 * @param numberOfTotalSelection 最终个数
	 * @param excludedItem 不包括项目
	 */
	public static <T> List<T> selectExcluding(List<T> list, int numberOfTotalSelection, T excludedItem) {
		// Wraps the single item so the list variant does the work.
		List<T> excludedItems = new ArrayList<T>();
		excludedItems.add(excludedItem);
		return selectExcluding(list, numberOfTotalSelection, excludedItems);
	}

	public static <T> List<T> selectExcluding(T[] list, int numberOfTotalSelection, T excludedItem) {
		return selectExcluding(Arrays.asList(list), numberOfTotalSelection, excludedItem);
	}

	/**
	 * 在数组中选择指定个数, 不能包含指定项目，并且保证不能重复
	 * @param numberOfTotalSelection 最终个数
	 * @param excludedItems 不包括项目
	 */
	public static <T> List<T> selectExcluding(List<T> list, int numberOfTotalSelection, List<T> excludedItems) {
		List<T> availableItems = new ArrayList<T>();
		availableItems.addAll(list);
		// removeAll matches by equals and removes every equal occurrence from the copy.
		availableItems.removeAll(excludedItems);

		// This filtered copy, not the caller's list, is returned when it is already small enough.
		List<T> selectedItems = availableItems;
		if(selectedItems.size() > numberOfTotalSelection) {
			selectedItems = new ArrayList<T>();
			Random random = new Random();

			List<T> pool = new ArrayList<T>(availableItems);
			Collections.shuffle(pool, random);
			for (T item : pool) {
				if (selectedItems.size() >= numberOfTotalSelection) {
					break;
				}
				if (selectedItems.contains(item) == false) {
					selectedItems.add(item);
				}
			}
		}
		return selectedItems;
	}

    /**
     * 给一个avoidPosition, 和 userList, 传回一个可用的position，并重排userList
     */
    public static <T> int relocate(List<T> userList, T userInput,  int avoidPosition){
        // A one-element list with avoidPosition 0 returns -1, because nextInt(1) can only give 0
        // and the retry loop below would never end.
        int pos = -1;
        if(avoidPosition == 0 && userList.size() == 1){
            pos = -1;
        }else{
            // If userInput sits anywhere other than avoidPosition, its index is returned and the
            // list is left alone.
            pos = userList.indexOf(userInput);
            if(pos == avoidPosition) {
                // Positions are drawn until one differs from avoidPosition, then the item moves
                // there: [a, b, c] with b at avoid 1 and a draw of 2 becomes [a, c] and then [a,
                // c, b].
                pos = RandomUtils.nextInt(userList.size());

                while (pos == avoidPosition){
                    pos = RandomUtils.nextInt(userList.size());
                }
                userList.remove(userInput);
                userList.add(pos, userInput);
            }
        }
        return pos;
    }

	/**
	 * 二维数组投影成数组
     */
	public static <T> List<T> flatten(T[][] twoDArray) {
		// Row by row: {{a, b}, {c}} gives [a, b, c]; rows may differ in length.
		List<T> flattenArray = new ArrayList<T>();
		for (int i = 0; i < twoDArray.length; i++) {
			for (int j = 0; j < twoDArray[i].length; j++) {
				flattenArray.add(twoDArray[i][j]);
			}
		}
		return flattenArray;
	}

	public static <T> List<T> concat(List<T>... list) {
		// Lists are appended in argument order into a new list; the inputs are not changed.
		List<T> flattenArray = new ArrayList<T>();
		for (int i = 0; i < list.length; i++) {
			for (int j = 0; j < list[i].size(); j++) {
				flattenArray.add(list[i].get(j));
			}
		}
		return flattenArray;
	}

	public static <T> List<T> concat(T[]... twoDArray) {
		List<T> flattenArray = new ArrayList<T>();
		for (int i = 0; i < twoDArray.length; i++) {
			for (int j = 0; j < twoDArray[i].length; j++) {
				flattenArray.add(twoDArray[i][j]);
			}
		}
		return flattenArray;
	}

	/**
	 * 创建一组数字的数组
	 * @param start 起始数值
	 * @param end 结尾数值
	 * @return 可用于pick的 List<Integer>
     */
	public static List<Integer> range(Integer start, Integer end){
		// Half-open: range(2, 5) gives [2, 3, 4], and an end not above start gives an empty list.
		List<Integer> list = new ArrayList<Integer>();
		int size = end-start;
		for (int i=0; i<size; i++){
			list.add(start+i);
		}
		return list;
	}

	public static List<Integer> range(Integer start, Integer end, boolean includingLast){
		// includingLast extends the end by one, so range(2, 5, true) gives [2, 3, 4, 5].
		return range(start, (includingLast)?(end+1):end);
	}
	
	public static int[] toIntArray(List<Integer> list) {
		// Unboxing throws NullPointerException on a null element.
		int[] intArray = new int[list.size()];
		for (int i = 0; i < list.size(); i++){
			intArray[i] = list.get(i);
		}
		return intArray;
	}

    public static int[] toIntArray(Set<Integer> list) {
        // Element order follows the set's iteration order.
        return toIntArray(new ArrayList(list));
    }

	public static List<Integer> toList(int[] list) {
		List<Integer> intList = new ArrayList<Integer>();
		for (int i = 0; i < list.length; i++){
			intList.add(list[i]);
		}
		return intList;
	}

	public static String join(List<Integer> integers){
		StringBuilder sb = new StringBuilder();
		for(int i=0; i < integers.size(); i++){
			// Each number is followed by a dash, the last included: [1, 2, 3] gives "1-2-3-", and
			// an empty list gives an empty string.
			sb.append(integers.get(i)).append("-");
		}
		return sb.toString();
	}

}
