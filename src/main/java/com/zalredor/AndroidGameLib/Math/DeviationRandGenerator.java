/*
 * Picks an index at random, with each index's chance in proportion to its integer weight, and
 * keeps a running total of the weights; Create must run first.
 */
package com.zalredor.AndroidGameLib.Math;

import com.zalredor.AndroidGameLib.GameUtil;

public class DeviationRandGenerator{
	
	private int[] m_aRandValue;
	private int	m_TotalRandValue;
	
	public DeviationRandGenerator()
	{
		m_aRandValue = null;
		m_TotalRandValue = 0;
	}
	
	public void Create( int nNum )
	{
		m_aRandValue = new int[nNum];
	}
	
	public void Reset()
	{
		for( int i = 0; i < m_aRandValue.length; i++ ){
			m_aRandValue[i] = 0;
		}
		m_TotalRandValue = 0;
	}

	// ランダムベータ値を設定する.
	public void SetRandValue( int nNewRandVal, int n )
	{
		// Takes the old weight out of the total before adding the new one.
		m_TotalRandValue -= m_aRandValue[n];
		m_TotalRandValue += nNewRandVal;
		m_aRandValue[n] = nNewRandVal;
	}
	
	// ランダムな要素インデックスを取得
	public int GetRandElementIndex()
	{
		// With weights {2, 3} and a draw of 3: 3 is not below 2, leaving 1, which is below 3, so
		// index 1 is returned. A draw that reaches the total gives -1.
		int nRand = GameUtil.Rand( 0, m_TotalRandValue );
		
		for( int i = 0; i < m_aRandValue.length; ++i ){
			int nVal = m_aRandValue[i];
			if( nRand < nVal )
			{
				return i;
			}
			nRand -= nVal;
		};

		// 乱数値と該当適正が見つかりませんでした.
		return -1;	// 見つかりませんでした～.
	}
}
